// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_select_plan: each property looks its view up by id. Not the real plugin output.
package kotlinx.android.synthetic.main.activity_select_plan

import android.app.Activity
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmelin.luckypayment.R

// findViewById is @Nullable in the framework jar; a missing view fails here with a NullPointerException.

val Activity.payment_icon_pl: ImageView
    get() = findViewById<ImageView>(R.id.payment_icon_pl)!!

val Activity.plans_recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.plans_recycler_view)!!

val Activity.profilesAmountSwitch: Switch
    get() = findViewById<Switch>(R.id.profilesAmountSwitch)!!

val Activity.profiles10: TextView
    get() = findViewById<TextView>(R.id.profiles10)!!

val Activity.profiles4: TextView
    get() = findViewById<TextView>(R.id.profiles4)!!
