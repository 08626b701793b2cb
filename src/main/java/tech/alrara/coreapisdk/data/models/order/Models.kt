/*
 * Order line and scheme models: nullable fields, compared by value as data classes.
 */
package tech.alrara.coreapisdk.data.models.order

data class OrderLineItem(val name: String?, val quantity: Int?, val unit_price: Double?)

data class Scheme(val name: String?)
