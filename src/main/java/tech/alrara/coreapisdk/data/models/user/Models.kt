/*
 * User, address and geography models; every field is nullable, and equality and copy are generated
 * because they are data classes.
 */
package tech.alrara.coreapisdk.data.models.user

data class Address(val address_line: String?, val city: String?, val state: String?, val pincode: String?, val country: String?)

data class User(val name: String?, val email: String?, val mobile_number: String?)

data class Geography(val name: String?)
