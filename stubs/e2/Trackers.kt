// Stand-in for R8-renamed WorkManager constraint types (WorkManager comes as an AAR): a listener marker and a tracker.
package e2

interface h

open class b_2
