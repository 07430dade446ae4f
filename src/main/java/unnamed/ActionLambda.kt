package unnamed

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog

// Several small callbacks share this class; index picks which action runs on func1.
class ActionLambda(@JvmField val index: Int, @JvmField val func1: Any?) : (MaterialDialog) -> Unit {
    /**
     * The argument is never read.
     */
    override fun invoke(ex: MaterialDialog){
        when(index){
            0-> (func1 as Runnable).run()
            // Only index 1 accepts a null func1; other indices fail on null.
            1-> (func1 as Runnable?)?.run()
            2-> (func1 as Activity).finishAffinity()
            3-> (func1 as Activity).finishAffinity()
            4-> (func1 as Runnable).run()
            else -> throw  NullPointerException()
        }

    }

}
