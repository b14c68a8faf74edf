package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable resource for this context's theme. */
fun Context.loadDrawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
