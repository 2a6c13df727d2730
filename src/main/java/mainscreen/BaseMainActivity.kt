package mainscreen

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's single main activity, which hosts the navigation graph.
 */
abstract class BaseMainActivity : AppCompatActivity()
