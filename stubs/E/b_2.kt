// Stand-in for WorkManager's R8-renamed Operation.State (WorkManager comes as an AAR): the state of an operation.
package E

open class b_2
