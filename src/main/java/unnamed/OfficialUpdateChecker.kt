/*
 * Posts app, version and device details to the update endpoint. It returns UpdateInfo only when
 * the server flags an update with a higher version code than the installed app, and returns null
 * otherwise. API errors are rethrown as UpdateException, carrying the response's error_code or 0.
 */
package unnamed

import unnamed.RequestBuilder as FormRequest
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.zalsavex.app.api.exception.ApiException
import com.zalsavex.app.api.rxhttp.ResponseParser
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object OfficialUpdateChecker {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun checkOfficialUpdate(): UpdateInfo? {
        try {
            var url = "https://api.accelerator.example/app/checkUpdate"
            val formatArgs = arrayOf<Any?>()
            // With an empty argument array the URL is used unchanged.
            if (formatArgs.isNotEmpty()) {
                url = String.format(url, *formatArgs)
            }
            val request = FormRequest(FormRequestParam(url, 3))
            FormRequest.add(request, "app_id", AppUtils.getAppPackageName())
            FormRequest.add(request, "platform", "android")
            FormRequest.add(request, "version_code", AppUtils.getAppVersionCode().toInt())
            FormRequest.add(request, "version_name", AppUtils.getAppVersionName())
            FormRequest.add(request, "device_model", Build.MODEL)
            FormRequest.add(request, "androidId", DeviceInfo.getDeviceId())
            FormRequest.add(request, "os_version", Build.VERSION.RELEASE)

            // A WrappedResponse<T> target is parsed as T and wrapped afterwards
            val type: Type = typeOf<AppUpdateResponse>().javaType
            // When the target is not a parameterized WrappedResponse, innerType equals type and
            // the plain parser is used.
            val innerType: Type = (type as? ParameterizedType)
                ?.takeIf { it.rawType == WrappedResponse::class.java }
                ?.actualTypeArguments?.get(0)
                ?: type
            val parser = ResponseParser<Any>(innerType)
            val finalParser = if (innerType != type) WrappedResponseParser(parser) else parser
            val result = request.toAwait(finalParser).await() as AppUpdateResponse

            // Both the server flag and a strictly higher code are required: with 120 installed, a
            // server answer of 121 plus need_update yields an update, while 120 does not.
            if (result.need_update && result.version_code > AppUtils.getAppVersionCode().toInt()) {
                // An update without a download URL raises error code 0 rather than returning
                // UpdateInfo that cannot be used.
                if (result.apk_url.isNullOrEmpty()) {
                    throw UpdateException(0, "Update package URL is empty")
                }
                return UpdateInfo(
                    versionCode = result.version_code,
                    versionName = result.version_name,
                    downloadUrl = result.apk_url,
                    releaseUrl = result.apk_url,
                    releaseNotes = result.update_log,
                    isPrerelease = false,
                    fileSize = result.apk_size,
                    forceUpdate = result.force_update,
                    md5 = result.md5,
                )
            }
            return null
        } catch (e: ApiException) {
            // The code falls back to 0 when the exception's data is not an AppUpdateResponse.
            val code = (e.data as? AppUpdateResponse)?.error_code ?: 0
            throw UpdateException(code, e.message)
        }
    }
}
