package config

/** The SDK's configuration, built by its object factory. */
class ConfigProvider
