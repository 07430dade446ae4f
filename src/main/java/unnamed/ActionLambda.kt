package unnamed

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog

// Several small callbacks share this class; type picks which action runs on target.
class ActionLambda(@JvmField val type: Int, @JvmField val target: Any?) : (MaterialDialog) -> Unit {
    /**
     * The argument is never read.
     */
    override fun invoke(dialog: MaterialDialog){
        when(type){
            0-> (target as Runnable).run()
            // Only type 1 accepts a null target; other types fail on null.
            1-> (target as Runnable?)?.run()
            2-> (target as Activity).finishAffinity()
            3-> (target as Activity).finishAffinity()
            4-> (target as Runnable).run()
            else -> throw  NullPointerException()
        }

    }

}
