/*
 * Wraps the account, profile, reporting and home banner endpoints in suspend functions that mostly
 * return a BaseResponse instead of throwing. Each network call goes through send or sendGet, which
 * build a request, let responseParser pick a parser from the reified return type, and await the
 * result. Most calls catch exceptions and turn them into code 0, carrying the exception message
 * and a shared placeholder payload. Login-style calls and the profile and nickname calls write the
 * stored user through AppPrefs and UserManager. Calls that need an account first ask ViewUtils2
 * for a logged-in guid and bail out early when there is none.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.dao.BannerDao
import com.zalsavex.app.data.entity.BannerEntity
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.UpdateNicknameResponse
import com.zalsavex.app.data.entity.UserBasicInfoEntity
import com.zalsavex.app.data.entity.UserEntity
import com.zalsavex.app.data.entity.UserProfileResponse
import com.zalsavex.app.data.login.SmsBean
import com.zalsavex.app.database.UserManager
import java.lang.reflect.ParameterizedType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.parse.Parser
import unnamed.AppPrefs
import unnamed.DeviceInfo
import unnamed.HttpRequest
import unnamed.HttpRequest as NoBodyRequest
import unnamed.RequestBuilder as NoBodyRequestBuilder
import unnamed.RawResponse
import unnamed.RawResponseParser
import unnamed.RequestBuilder
import unnamed.ViewUtils2

/**
 * bannerDao is used only by the two banner functions; every other call reaches the network or the
 * stored user.
 */
class UserRepository(private val bannerDao: BannerDao) {
    private companion object {
        @Deprecated("Deprecated")
        const val ERROR_UNAUTHORIZED = "unauthorized"
        /**
         * Placeholders returned as data on failure so each response still holds a value of the
         * right type; callers must branch on code, because these look like ordinary objects.
         */
        val EMPTY_ANY: Any = Any()
        val EMPTY_SMS = SmsBean(false)
        val EMPTY_USER = UserEntity(0, "", false, "", 0, "", 0)
        val EMPTY_USER_PROFILE = UserProfileResponse("", "", 0, false)
        val EMPTY_USER_BASIC_INFO = UserBasicInfoEntity()
        val EMPTY_UPDATE_NICKNAME = UpdateNicknameResponse("")
    }

    private suspend inline fun <reified T> send(
        url: String,
        crossinline configure: RequestBuilder.() -> Unit = {}
    ): T {
        // The caller's configure lambda runs before prepare(), so every parameter it adds is
        // already in place when the request is prepared and awaited.
        val builder = RequestBuilder(HttpRequest(url, 3))
            .apply(configure)
        builder.param.prepare()
        return builder.toAwait(responseParser<T>()).await()
    }

    /**
     * Takes no configure lambda and skips prepare(), so the request carries only the URL.
     */
    private suspend inline fun <reified T> sendGet(url: String): T {
        val builder = NoBodyRequestBuilder(NoBodyRequest(url, 1))
        return builder.toAwait(responseParser<T>()).await()
    }

    /** 按 T 的完整类型构造解析器；T 为 RawResponse<X> 时按 X 解析并包装解析器。 */
    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> responseParser(): Parser<T> {
        // Example: for T = RawResponse<BannerEntity>, the raw type matches, actualType becomes
        // BannerEntity and the parser gets wrapped; for T = UserEntity, actualType equals type and
        // the plain parser is returned.
        val type = typeOf<T>().javaType
        val actualType = (type as? ParameterizedType)
            ?.takeIf { it.rawType == RawResponse::class.java }
            ?.actualTypeArguments?.get(0)
            ?: type
        val parser = ResponseParser<Any>(actualType)
        // actualType differing from type is the only signal that the RawResponse layer was
        // unwrapped; the cast is unchecked and relies on that pairing.
        return (if (actualType != type) RawResponseParser(parser) else parser) as Parser<T>
    }

    private suspend fun persistUserAfterLoginIfSuccess(phone: String, response: BaseResponse<UserEntity>) {
        // Writes happen only for code 1: phone and device secret go to AppPrefs, user_id as a
        // string, then the whole user goes to UserManager.
        if (response.code == 1) {
            AppPrefs.savePhone(phone)
            AppPrefs.saveUserId(response.data.user_id.toString())
            AppPrefs.saveDeviceSecret(response.data.device_secret)
            UserManager.saveUser(response.data)
        }
    }

    suspend fun login(
        phone: String,
        code: String,
        rememberMe: Boolean = false
    ): BaseResponse<UserEntity> {
        // Persisting runs inside the try, so an exception while saving also yields code 0 even
        // after the server accepted the code.
        return try {
            val userEntity = send<UserEntity>("https://api.service.example/passport/sms/appverify") {
                addParam("phone", phone)
                addParam("code", code)
                addParam("remember_me", rememberMe)
            }
            BaseResponse(1, "",userEntity).also { response ->
                persistUserAfterLoginIfSuccess(phone, response)
            }
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_USER)
        }
    }

    /**
     * 密码登录
     * POST /passport/sms/applogin
     */
    suspend fun loginWithPassword(
        phone: String,
        password: String,
        rememberMe: Boolean = false
    ): BaseResponse<UserEntity> {
        return try {
            val userEntity = send<UserEntity>("https://api.service.example/passport/sms/applogin") {
                addParam("phone", phone)
                addParam("password", password)
                addParam("remember_me", rememberMe)
            }
            BaseResponse(1, "",userEntity).also { response ->
                persistUserAfterLoginIfSuccess(phone, response)
            }
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_USER)
        }
    }

    /**
     * 注册
     * POST /passport/sms/appregister
     */
    suspend fun register(
        phone: String,
        code: String,
        password: String,
        passwordConfirm: String,
        verifyCode: String = ""
    ): BaseResponse<UserEntity> {
        return try {
            // verifyCode defaults to an empty string but is still sent as a parameter.
            val userEntity = send<UserEntity>("https://api.service.example/passport/sms/appregister") {
                addParam("phone", phone)
                addParam("code", code)
                addParam("password", password)
                addParam("password_confirm", passwordConfirm)
                addParam("verify_code", verifyCode)
            }
            BaseResponse(1, "",userEntity).also { response ->
                persistUserAfterLoginIfSuccess(phone, response)
            }
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_USER)
        }
    }

    /**
     * 发送验证码
     * POST /passport/sms/send
     */
    suspend fun sendSms(phone: String, scene: String): BaseResponse<SmsBean> {
        return try {
            val smsBean = send<SmsBean>("https://api.service.example/passport/sms/send") {
                addParam("phone", phone)
                addParam("scene", scene)
            }
            BaseResponse(1, "", smsBean)
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_SMS)
        }
    }

    suspend fun fetchUserProfile(): BaseResponse<UserProfileResponse> {
        // No guid means an immediate unauthorized response, and no request is made.
        val guid = ViewUtils2.requireLoggedInGuid()
            ?: return BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_USER_PROFILE)
        return try {
            val userEntity = send<UserProfileResponse>("https://api.service.example/api/user/profile") {
                addParam("guid", guid)
            }
            BaseResponse(1, "",userEntity).also {
                // The stored user is rebuilt, not patched: the device secret comes from the
                // current user or else AppPrefs, points are kept (0 if no user), and the remaining
                // fields come from the profile.
                val current = UserManager.getUser()
                val deviceSecret = current?.device_secret
                    ?: AppPrefs.getDeviceSecret()
                UserManager.saveUser(
                    UserEntity(
                        user_id = guid,
                        device_secret = deviceSecret,
                        is_vip = userEntity.is_vip,
                        phone = userEntity.phone,
                        points = current?.points ?: 0,
                        user_name = userEntity.nickname,
                        vip_num = userEntity.vip_num,
                        update_time = System.currentTimeMillis()
                    )
                )
            }
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_USER_PROFILE)
        }
    }

    suspend fun fetchUserBasicInfo(): BaseResponse<UserBasicInfoEntity> {
        val guid = ViewUtils2.requireLoggedInGuid()
            ?: return BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_USER_BASIC_INFO)
        return try {
            val userBasicInfoEntity = send<UserBasicInfoEntity>("https://api.service.example/api/user/info") {
                addParam("guid", guid)
            }
            // Unlike fetchUserProfile, this writes nothing locally.
            BaseResponse(1, "",userBasicInfoEntity)

        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_USER_BASIC_INFO)
        }
    }

    /** 申请注销账号。 */
    suspend fun deactivateAccount(): BaseResponse<Any> {
        val guid = ViewUtils2.requireLoggedInGuid()
            ?: return BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_ANY)
        return try {
            // The body is parsed as Any and discarded; success only means no exception was thrown.
            send<Any>("https://api.service.example/api/user/deactivate") {
                addParam("guid", guid)
            }
            BaseResponse(1, "",EMPTY_ANY)
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_ANY)
        }
    }

    /** 提交用户反馈。 */
    suspend fun submitFeedback(title: String, content: String): BaseResponse<Any> {
        return try {
            // Here the guid lookup sits inside the try, so an exception from it becomes code 0
            // with its message rather than propagating.
            val guid = ViewUtils2.requireLoggedInGuid()
                ?: return BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_ANY)
            send<Any>("https://api.service.example/api/user/feedback") {
                addParam("guid", guid)
                addParam("title", title)
                addParam("content", content)
            }
            BaseResponse(1, "",EMPTY_ANY)
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_ANY)
        }
    }

    /**
     * Runs on the IO dispatcher with no try, so network or parse failures reach the caller. The
     * agreement texts are saved first, and the cache is rewritten only when it is empty or differs
     * from the new value by equals.
     */
    suspend fun fetchAndSaveBannerList(): BannerEntity = withContext(Dispatchers.IO) {
        val e = sendGet<BannerEntity>("https://api.service.example/api/article/banner_list")
        AppPrefs.saveUserAgreement(e.userduty)
        AppPrefs.savePrivacyPolicy(e.privacyAgreement)
        val cached = bannerDao.getHomeData()
        if (cached == null || cached != e) {
            bannerDao.saveHomeData(e)
        }
        e
    }

    /** 从本地缓存读取首页数据，与网络无关。 */
    suspend fun getCacheHomeData(): BannerEntity? = withContext(Dispatchers.IO) {
        // Reads only the DAO and yields null when nothing is cached.
        bannerDao.getHomeData() as BannerEntity?
    }

    /**
     * 上报手机状态，成功时返回 code 为 1。
     * POST /api/user/report/phone-state
     */
    suspend fun reportPhoneState(
        protocol: String,
        domain: String,
        networkTraffic : String = "",
        temperature: Float = DeviceInfo.reportTemperatureCelsius(),
        memoryUsage: Float = DeviceInfo.getMemoryUsage()
    ): BaseResponse<Any> {
        // When the caller omits temperature and memoryUsage, their defaults are evaluated at each
        // call.
        return try {
            val guid = ViewUtils2.requireLoggedInGuid()
                ?: return BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_ANY)
            send<Any>("https://api.service.example/api/user/report/phone-state") {
                addParam("guid", guid)
                addParam("slot_id", AppPrefs.getSlotId())
                addParam("protocol", protocol)
                addParam("domain", domain)
                // memoryUsage is sent via toString, so 0.5f becomes "0.5".
                addParam("memory_usage_rate", memoryUsage.toString())
                // ROOT locale keeps a dot as the separator and one decimal: 41.27 gives "41.3",
                // where a comma locale would give "41,3".
                addParam("temperature", String.format(java.util.Locale.ROOT, "%.1f", temperature))
                // network_traffic is left out entirely when empty, which is the default.
                if(!networkTraffic.isNullOrEmpty())
                    addParam("network_traffic", networkTraffic)
            }
            BaseResponse(1, "",EMPTY_ANY)
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_ANY)
        }
    }

    /**
     * 节点加速上报；未传入 guid 且未登录时返回 null。
     */
    suspend fun reportNodeAccelerate(
        slotId: String = "",
        domain: String = "",
        status: Int,
        knownGuid: Int? = null,
        identity: GameIdentity? = GameIdentity(slotId)
    ): BaseResponse<Any>? {
        // knownGuid takes precedence over the logged-in guid. With neither, this returns null
        // without a request, unlike the other calls, which return an unauthorized response.
        val guid =  knownGuid
            ?: ViewUtils2.requireLoggedInGuid()
            ?: return null
        // The body is built before the try, so an exception from GameApiRequests.report
        // propagates. The default identity is built from the slotId argument.
        val params = GameApiRequests.report(guid, status, identity, domain)
        return try {
            send<Any>("https://api.service.example/api/user/report/nodeaccelerate") {
                // Sends a prebuilt body instead of individual params.
                setBody(params)
            }
            BaseResponse(1, "",EMPTY_ANY)
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_ANY)
        }
    }

    /**
     * 上报当前用户的 slot_id。
     * POST /api/user/report
     */
    suspend fun report(slotId : String): BaseResponse<Any> {
        return try {
            val guid = ViewUtils2.requireLoggedInGuid()
                ?: return BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_ANY)
            send<Any>("https://api.service.example/api/user/report") {
                addParam("guid", guid)
                addParam("slot_id", slotId)
            }
            BaseResponse(1, "",EMPTY_ANY)
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_ANY)
        }
    }

    /**
     * 提交昵称，成功后同步更新本地昵称。
     * POST /api/user/profile/nickname
     */
    suspend fun updateNickname(nickname: String): BaseResponse<UpdateNicknameResponse> {
        // Throws IllegalArgumentException before the guid check and outside the try. The limit
        // counts UTF-16 chars, so an 11-char name throws, and so does an empty one.
        require(!nickname.isNullOrEmpty() && nickname.length <= 10)
        val guid = ViewUtils2.requireLoggedInGuid()
            ?: return BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_UPDATE_NICKNAME)
        return try {
            val userProfileResponse =
                send<UpdateNicknameResponse>("https://api.service.example/api/user/profile/nickname") {
                addParam("guid", guid)
                addParam("nickname", nickname)
            }
            BaseResponse(1, "",userProfileResponse).also {
                // The nickname saved is the one the server returned, not the input. If no user is
                // stored, nothing is written.
                val currentUser = UserManager.getUser()
                if (currentUser != null) {
                    UserManager.saveUser(
                        currentUser.copy(
                            user_name = userProfileResponse.nickname,
                            update_time = System.currentTimeMillis()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            BaseResponse(0, e.message ?: "", EMPTY_UPDATE_NICKNAME)
        }
    }
}
