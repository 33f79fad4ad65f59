package settings

/**
 * The settings a config.ConfigSource has loaded; it declares no values of its own.
 */
class Settings
