// Stand-in for an R8-renamed kotlinx.coroutines flow predicate (the renamed type is in no jar): dropWhile's test.
package C1

typealias d_2 = suspend (Any?) -> Boolean
