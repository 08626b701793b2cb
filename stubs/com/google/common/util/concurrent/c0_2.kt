// Stand-in for the R8-renamed name of Guava's SettableFuture (the renamed name is in no jar): the real class.
package com.google.common.util.concurrent

typealias c0_2 = SettableFuture<Any?>
