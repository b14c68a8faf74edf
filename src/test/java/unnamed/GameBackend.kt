package unnamed

import android.os.Looper
import androidx.room.Room
import com.google.gson.JsonParser
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.database.ProfileDatabase
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttpPlugins

/**
 * The backend stand-in with its seed data plus [extraGames] more games of 美服, RxHttp sending the
 * app's placeholder hosts to it (RxHttpConfig, which does that in the app, is not built yet), and a
 * GameRepository over an in-memory profiles database.
 */
class GameBackend(extraGames: Int = 0) {
    /** stubs.server.Backend, reached by reflection: Kotlin test sources do not see the stand-in's Java source. */
    private val backend: Any
    val repository: GameRepository

    init {
        val dir = Files.createTempDirectory("games")
        Files.list(Paths.get("stubs/server/data")).use { files -> files.forEach { Files.copy(it, dir.resolve(it.fileName)) } }
        addGames(dir, extraGames)
        backend = Class.forName("stubs.server.Backend").getMethod("start", Int::class.java, Path::class.java).invoke(null, 0, dir)!!
        val url = (backend.javaClass.getMethod("baseUrl").invoke(backend) as String).toHttpUrl()
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val mapped = request.url.newBuilder().scheme(url.scheme).host(url.host).port(url.port).build()
            chain.proceed(request.newBuilder().url(mapped).build())
        }.build())
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProfileDatabase::class.java).build()
        repository = GameRepository(db.gameDao(), db.gameGroupDao(), db)
    }

    private fun addGames(dir: Path, count: Int) {
        val file = dir.resolve("games.json")
        val root = JsonParser.parseString(Files.readString(file)).asJsonObject
        val games = root.getAsJsonArray("games")
        for (i in 1..count) {
            games.add(JsonParser.parseString(
                """{"id":${1000 + i},"game_ref":"g-us-extra$i","game_platform":"app","title":"Extra Quest $i",
                "package_name":"com.example.extra$i","icon":"","popular":$i,"country":"美服","locality_name":"","tag":""}"""
            ))
        }
        Files.writeString(file, root.toString())
    }

    @Suppress("UNCHECKED_CAST")
    fun reports(path: String): List<Map<String, Any?>> =
        backend.javaClass.getMethod("reports", String::class.java).invoke(backend, path) as List<Map<String, Any?>>

    fun stop() { runCatching { backend.javaClass.getMethod("stop").invoke(backend) } }

    companion object {
        /** Runs the main looper (view model coroutines) until the condition holds, for up to 10 s. */
        fun await(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
