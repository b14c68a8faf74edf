/*
 * Packs many one-argument lambdas into a single Function1 whose branch is picked by kind. Each
 * branch casts its argument to the type that kind expects and then does one of these: copies a UI
 * state with one flag changed, tests a character, builds JSON descriptor or entry text, calls the
 * key-value DAO on an SQLite connection, or pulls a node from a list item. Any kind outside 0 to
 * 28 falls through to the last branch, which clears a NodeUiState error. An argument of the wrong
 * type for its kind throws ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package unnamed

import androidx.sqlite.SQLiteConnection
import com.zalsavex.app.data.entity.NodeSelectListItem
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import com.zalsavex.app.database.preference.KeyValueEntity_Dao_Impl

class StateCopyLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (kind) { 0 -> { var v0 = value as GameUiState; v0.copy(isLoading = false) }
1 -> { var v1 = value as GameUiState; v1.copy(isLoading = false) }
// Only checks that the argument casts to Int, then returns Unit.
2 -> { var v2 = value as Int; Unit }
3 -> { var v3 = value as HomeUiState; v3.copy(isLoading = false) }
4 -> { var v4 = value as HomeUiState; v4.copy(isLoading = false) }
// Kinds 5 and 6 match a hyphen, 8 and 9 match a colon, 7 matches T in either case, and 10 matches
// an ASCII digit. For example, '7' gives false for kinds 5 to 9 and true for kind 10.
5 -> { var v5 = value as Char; if (v5 == '-') {
        true
} else {
        false
    } }
6 -> { var v6 = value as Char; if (v6 == '-') {
        true
} else {
        false
    } }
7 -> { var v7 = value as Char; v7 == 'T' || v7 == 't' }
8 -> { var v8 = value as Char; if (v8 == ':') {
        true
} else {
        false
    } }
9 -> { var v9 = value as Char; if (v9 == ':') {
        true
} else {
        false
    } }
10 -> { var v10 = value as Char; v10 in '0'..'9' }
// Adds JsonPrimitive, JsonNull, JsonLiteral, JsonObject and JsonArray with the deferred
// descriptors that the library's JsonElement descriptor holds.
11 -> { var v11 = value as ClassSerialDescriptorBuilder; val elements = JsonElement.serializer().descriptor; for (i in 0 until elements.elementsCount) { v11.element(elements.getElementName(i), elements.getElementDescriptor(i)) }; Unit }
// Gives "key:value", with printQuoted writing the key before the colon.
12 -> { var v12 = value as Map.Entry<String, JsonElement>; buildString { printQuoted(v12.key); append(':'); append(v12.value) } }
// Kinds 13 and 14 pass the connection to the DAO implementation and return whatever it returns.
13 -> { var v13 = value as SQLiteConnection; KeyValueEntity_Dao_Impl.executeQuery(v13) }
14 -> { var v14 = value as SQLiteConnection; KeyValueEntity_Dao_Impl.executeStatement(v14) }
// Kinds 15 to 23 toggle isSubmitting or isLoading on a ProgressUiState, and several kinds produce
// the identical copy.
15 -> { var v15 = value as ProgressUiState; v15.copy(isSubmitting = true) }
16 -> { var v16 = value as ProgressUiState; v16.copy(isSubmitting = false) }
17 -> { var v17 = value as ProgressUiState; v17.copy(isSubmitting = false) }
18 -> { var v18 = value as ProgressUiState; v18.copy(isLoading = true) }
19 -> { var v19 = value as ProgressUiState; v19.copy(isLoading = false) }
20 -> { var v20 = value as ProgressUiState; v20.copy(isLoading = false) }
21 -> { var v21 = value as ProgressUiState; v21.copy(isLoading = true) }
22 -> { var v22 = value as ProgressUiState; v22.copy(isLoading = false) }
23 -> { var v23 = value as ProgressUiState; v23.copy(isLoading = false) }
24 -> { var v24 = value as MemberUiState; v24.copy(isMember = false) }
25 -> { var v25 = value as MemberUiState; v25.copy(isMember = false) }
26 -> { var v26 = value as MemberUiState; v26.copy(isDetailsComplete = false) }
// A list item that is not a NodeItem yields null rather than failing.
27 -> { var v27 = value as NodeSelectListItem; ((v27 as? NodeSelectListItem.NodeItem)?.node) }
// Sets launching and the current-game stage together in one copy.
28 -> { var v28 = value as NodeUiState; v28.copy(isLaunching = true, launchStage = GameLaunchStage.StartingCurrentGame) }
else -> { var v29 = value as NodeUiState; v29.copy(errorMessage = null) }
        }
}
