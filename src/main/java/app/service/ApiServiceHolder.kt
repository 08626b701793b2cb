/*
 * Wraps one ApiService so request classes can reach its default headers.
 */
package app.service

import api.ApiService

class ApiServiceHolder(
    val apiService: ApiService
) : ObjectFactory
