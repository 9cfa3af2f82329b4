package firebase.id

/**
 * 封装 Firebase Installations 的安装 ID 与认证令牌。
 */
data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
