/*
 * Plain nullable models; as data classes they get value equality, hashCode and copy.
 */
package tech.alrara.coreapisdk.data.models.common

data class Error(val code: String?, val message: String?)

data class ExtraInfo(val title: String?, val description: String?)
