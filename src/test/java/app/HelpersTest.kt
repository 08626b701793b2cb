/*
 * Unit tests of small helpers: a char range and its iterator, integer until and step helpers, a
 * string serializer run through kotlinx.serialization Json, a nullable wrapper over a descriptor,
 * and a thread factory. Each test builds its values directly and checks results, equality and
 * thrown exceptions, with no state shared between tests.
 */
package app

import app.ranges.CharRange
import app.ranges.step
import app.ranges.until
import app.serialization.NullableDescriptor
import app.serialization.StringSerializer
import app.threads.NamedThreadFactory
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HelpersTest {
    @Test fun charRangeIteratesAndEmptyRangesAreEqual() {
        assertEquals(listOf('a', 'b', 'c', 'd', 'e'), CharRange('a', 'e').toList())
        // Any range whose start lies past its end counts as empty, so 'z' to 'a' must equal EMPTY
        // and share its hash.
        assertEquals(CharRange('z', 'a'), CharRange.EMPTY)
        assertEquals(CharRange('z', 'a').hashCode(), CharRange.EMPTY.hashCode())
        assertNotEquals(CharRange('a', 'b'), CharRange('a', 'c'))
        assertTrue(CharRange.EMPTY.toList().isEmpty())
        // A one-element range yields one char; a second nextChar must throw rather than return a
        // value.
        val it = CharRange('x', 'x').iterator()
        it.nextChar()
        assertThrows(NoSuchElementException::class.java) { it.nextChar() }
    }

    @Test fun untilAndStep() {
        assertEquals(listOf(1, 2), until(1, 3).toList())
        // An end of Int.MIN_VALUE must give an empty range rather than wrap around.
        assertTrue(until(0, Int.MIN_VALUE).isEmpty())
        // Step 3 from 1 to 8 gives 1, 4, 7; the next value, 10, passes the end. A step of 0 must
        // be rejected.
        assertEquals(listOf(1, 4, 7), (1..8).step(3).toList())
        assertThrows(IllegalArgumentException::class.java) { (1..3).step(0) }
    }

    @Test fun stringSerializerRoundTripsThroughJson() {
        val json = Json.encodeToString(ListSerializer(StringSerializer), listOf("a\"b", "ü"))
        // The quote is escaped in the JSON text, while ü stays as it is.
        assertEquals("""["a\"b","ü"]""", json)
        assertEquals(listOf("a\"b", "ü"), Json.decodeFromString(ListSerializer(StringSerializer), json))
    }

    @Test fun nullableDescriptorMarksNameAndKeepsKind() {
        val d = NullableDescriptor(StringSerializer.descriptor)
        // The wrapper appends ? to the inner serial name and keeps its kind; two wrappers of the
        // same descriptor compare equal.
        assertEquals("kotlin.String?", d.serialName)
        assertEquals(PrimitiveKind.STRING, d.kind)
        assertTrue(d.isNullable)
        assertFalse(StringSerializer.descriptor.isNullable)
        assertEquals(d, NullableDescriptor(StringSerializer.descriptor))
    }

    @Test fun namedThreadFactoryMakesNamedDaemonThreads() {
        val t = NamedThreadFactory("worker", true).newThread {}
        assertEquals("worker", t.name)
        assertTrue(t.isDaemon)
        assertFalse(NamedThreadFactory("w", false).newThread {}.isDaemon)
    }
}
