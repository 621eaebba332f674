/*
 * Hosts one TestFragment: onCreate inflates the view binding and sets it as the content view, then
 * initViews places a new TestFragment in the frame layout through a single committed fragment
 * transaction.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import ai.chat.bot.gpt.chatai.databinding.ActivityTestBinding
import ai.chat.bot.gpt.chatai.ui.fragments.TestFragment
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

class TestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews(){
        // replace removes any fragment already in the container, so a fragment restored after
        // recreation is swapped for a fresh TestFragment.
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(binding.frameLayoutTest.id, TestFragment())
        fragmentTransaction.commit()
    }


}
