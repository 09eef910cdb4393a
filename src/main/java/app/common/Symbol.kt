package app.common

// A named marker value, compared by identity.
class Symbol(@JvmField val symbol: String, @JvmField val id: Int)
