// Stand-in for an R8-renamed kotlinx.coroutines flow predicate (the renamed type is in no jar): takeWhile's test.
package Y0

typealias Q_2 = suspend (Any?) -> Boolean
