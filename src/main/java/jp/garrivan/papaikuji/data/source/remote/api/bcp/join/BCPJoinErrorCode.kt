package jp.garrivan.papaikuji.data.source.remote.api.bcp.join

// Error codes of the BCP join API
enum class BCPJoinErrorCode(val rawValue: Int) {
    AuthenticationFailure(0),
    GroupTokenInvalid(1),
    AlreadySynced(2),
}
