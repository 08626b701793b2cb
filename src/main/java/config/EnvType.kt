/*
 * Four environment names; the declaration order fixes each ordinal.
 */
package config

enum class EnvType { PRODUCTION, STAGING, DEV1, DEV2 }
