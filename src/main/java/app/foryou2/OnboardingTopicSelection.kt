package app.foryou2

import com.uber.rxdogtag.Base
import java.util.ArrayList

/**
 * Holds a mutable ArrayList; equality and hash follow current contents.
 */
data class OnboardingTopicSelection(
  val collections: ArrayList<Collection>
) : Base()
