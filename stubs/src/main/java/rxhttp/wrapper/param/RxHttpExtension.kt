// Stand-in for RxHttp's generated rxhttp.wrapper.param.toAwaitResponse (RxHttp, not served). Upstream generates
// it from the app's response parser; here that parser, com.zalsavex.app.api.rxhttp.ResponseParser with its
// (java.lang.reflect.Type) constructor, is looked up by name, so the stubs compile before the app's parser does.
package rxhttp.wrapper.param

import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.parse.Parser

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> RxHttp.toAwaitResponse(): CallAwait<T> = toAwait(responseParser(typeOf<T>().javaType))

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T> responseParser(type: Type): Parser<T> =
    Class.forName("com.zalsavex.app.api.rxhttp.ResponseParser").getConstructor(Type::class.java).newInstance(type) as Parser<T>
