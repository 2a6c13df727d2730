/*
 * Shows a survey's questions and moves the user through them in one of two modes: pages in a
 * pager, or one question at a time in a container when any question carries option answers,
 * branching entries or a next-question id. onCreate reads the survey from the arguments and wraps
 * it, with this fragment, in a SurveyStateFragment. onViewCreated reads that holder back, picks
 * the mode, builds the child question fragments and restores the saved position. Submit and close
 * clicks go through submitCurrentAnswer and goBack, which either ask the branching manager for the
 * next or previous question or move the pager. finishSurvey hands the survey to the hosting
 * SurveyActivity, and subclasses supply the button color, progress, visibility and keyboard
 * handling.
 */
package app.survey.ui

import ai.belmetor.library.ui.custom.InstabugViewPager
import ai.belmetor.library.util.TimeUtils
import ai.belmetor.survey.ui.SurveyActivity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import basescreen.ChatScreen
import basescreen.ScreenContract
import callbacks.BranchingTask
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.zf_2
import app.dispatch2.FeatureStatus
import common.RedirectEvent
import common.TypedDelegate as ValueHolder
import anr.CoreHelper
import corestate.FeatureConfig
import app.error2.CoreUtils
import crashreporting.CrashReportHub
import app.belmetor.tagged.TaggedDelegate
import events.CursorUtil
import java.io.Serializable
import kotlin.collections.ArrayDeque
import app.result.LazyValue
import mcqquestion.TextQuestionFragment
import npsfollowup.NpsQuestionFragment
import survey.nps.NpsSurveyFragment
import app.pager.PageAdapter
import fragment.z_2
import app.dispatch6.RunnableDispatcher
import starrating.StarRatingFragment
import survey.SurveyCallback
import survey3.Survey
import survey3.SurveyQuestion
import prefs.ConsentManager
import prefs.SurveyPrefs
import surveyutils.SurveyUiUtils
import app.survey.ui3.TextSurveyDialogBase
import ui.SurveyAction
import ui.SurveyResult
import uiutils.ScreenUtils
import viewstyle.EventSender

/**
 * Base screen that shows the questions of a survey, either page by page in a pager
 * or one question at a time in a container when the survey uses branching.
 */
abstract class BaseSurveyFragment : ChatScreen(), View.OnClickListener, ScreenContract {

    /**
     * Final so subclasses cannot swap the layout; bindViews and onClick rely on the ids inside it.
     */
    final override val layoutRes = R.layout.instabug_dialog_survey

    /**
     * Set in onCreate from the "survey" argument; while it is null most methods return early.
     */
    var survey: Survey? = null

    var submitButton: Button? = null

    var questionPager: InstabugViewPager? = null

    /**
     * Holds the single question fragment in branching mode; submitCurrentAnswer reads the answer
     * from the fragment attached here.
     */
    var branchingContainer: FrameLayout? = null

    /**
     * Built in onViewCreated only in pager mode; its pageCount drives isLastPage and the finish
     * check in submitCurrentAnswer.
     */
    var pagerAdapter: PageAdapter? = null

    /**
     * Assigned in onAttach only when the host is a SurveyActivity and cleared in onDetach; every
     * path that ends or leaves the survey casts it to SurveyActivity.
     */
    var callback: SurveyCallback? = null

    /**
     * Time from elapsedRealtime of the last accepted close click, used to drop repeats within one
     * second.
     */
    var lastClickTime: Long = 0
    var fragments: ArrayList<z_2>? = null

    /**
     * Non-null only when onViewCreated found branching data; isBranchingActive also checks its
     * branchingEnabled value.
     */
    var branchingManager: CrashReportHub? = null

    /**
     * Stays -1 until onViewCreated sets it; onSaveInstanceState stores it, and a stored -1 means
     * no position is restored.
     */
    var currentQuestionPosition = -1

    var shouldShowKeyboard = false

    override

    /**
     * Listeners are wired before the survey check, so the back key and submit click work even
     * without a survey. With questions present, swiping is turned off, so the pager only moves
     * when code moves it. On right-to-left layouts the whole pager is rotated 180 degrees.
     */
    fun bindViews(view: View, savedInstanceState: Bundle?) {
        view.setOnKeyListener(BackKeyListener())
        submitButton = view.findViewById(R.id.instabug_btn_submit)
        questionPager = findViewById(R.id.instabug_survey_pager) as InstabugViewPager?
        branchingContainer = view.findViewById(R.id.instabug_branching_question_container)
        submitButton?.setOnClickListener(this)
        val localSurvey = survey ?: return
        if (localSurvey.questions == null || questionPager == null) return

        questionPager!!.setSwipeable(false)
        questionPager!!.offscreenPageLimit = localSurvey.questions.size
        val currentActivity = activity
        if (currentActivity != null && ScreenUtils.isRtlLayout(currentActivity)) {
            questionPager!!.rotation = 180f
        }
    }

    /**
     * Acts only once the first question has an answer. At position 0 it calls v with the next item
     * and relabels the button as submit; otherwise, while the pager is still on item 0, it calls v
     * with 1 and lets the subclass refresh its navigation.
     */
    fun goToNextQuestion() {
        val localSurvey = survey
        val localSubmitButton = submitButton
        val localQuestionPager = questionPager

        if (localSurvey == null || localSubmitButton == null || localQuestionPager == null) return

        if (currentQuestionPosition == 0 && localSurvey.questions[0].answer != null) { // 1st question
            localQuestionPager.v(localQuestionPager.currentItem + 1)
            localSubmitButton.setText(R.string.instabug_str_action_submit)
        } else if (localQuestionPager.currentItem < 1 && localSurvey.questions[0].answer != null) {
            localQuestionPager.v(1)
            updateNavigation()
        }
    }

    /**
     * Linear search that returns the index of the first question with this id. A missing survey,
     * an empty list and no match all return 0, the same as a match on the first question. Example:
     * ids [5, 9, 12] give 1 for id 9 and 0 for id 7.
     */
    fun findQuestionIndexById(questionId: Long): Int {
        val localSurvey = survey ?: return 0
        if (localSurvey.questions == null) return 0
        if (localSurvey.questions.size > 0) {
            for (i in 0 until localSurvey.questions.size) {
                if (localSurvey.questions[i].id == questionId) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Subclass hook, called after goToNextQuestion jumps to item 1.
     */
    abstract fun updateNavigation()

    /**
     * Maps the question type to a page fragment. Type 1 gets a TextQuestionFragment and type 2 a
     * StarRatingFragment; both receive the question and the two flags in an argument bundle plus a
     * reference back to this fragment. Type 0 and every other type go through
     * TextSurveyDialogBase.newInstance.
     */
    fun createQuestionFragment(question: SurveyQuestion, shouldChangeContainerHeight: Boolean, skipRtlRotation: Boolean): BaseQuestionFragment<*> {
        val fragment: BaseQuestionFragment<*>
        if (question.type == 1) {
            fragment = TextQuestionFragment()
            val bundle = Bundle()
            bundle.putSerializable("question", question)
            bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight)
            bundle.putBoolean("skip_rtl_rotation", skipRtlRotation)
            fragment.setArguments(bundle)
            fragment.surveyFragment = this
            return fragment
        } else if (question.type == 0) {
            ConsentManager.getInstance()
            fragment = TextSurveyDialogBase.newInstance(shouldChangeContainerHeight, question, this, skipRtlRotation)
            return fragment
        } else if (question.type == 2) {
            fragment = StarRatingFragment()
            val bundle = Bundle()
            bundle.putSerializable("question", question)
            bundle.putSerializable("should_change_container_height", shouldChangeContainerHeight)
            bundle.putBoolean("skip_rtl_rotation", skipRtlRotation)
            fragment.setArguments(bundle)
            fragment.surveyFragment = this
            return fragment
        } else {
            fragment = TextSurveyDialogBase.newInstance(shouldChangeContainerHeight, question, this, skipRtlRotation)
            return fragment
        }
    }

    /**
     * The enabled flag is set even when no activity is attached; colors are applied only while one
     * is. Enabling uses the subclass buttonColor with white text, while disabling only swaps the
     * background to the disabled color and leaves the text color as it was.
     */
    fun setSubmitEnabled(isSubmitEnabled: Boolean) {
        if (submitButton == null) return
        submitButton!!.isEnabled = isSubmitEnabled
        val currentActivity = activity ?: return
        if (isSubmitEnabled) {
            ConsentManager.getInstance()
            SurveyUiUtils.setButtonColor(submitButton!!, buttonColor)
            submitButton!!.setTextColor(currentActivity.getColor(android.R.color.white))
        } else {
            CoreUtils.clearState()
            SurveyUiUtils.setButtonColor(submitButton!!, currentActivity.getColor(R.color.survey_btn_disabled_color_light))
        }
    }

    /**
     * Background color applied by setSubmitEnabled when the button is enabled.
     */
    abstract val buttonColor: Int

    abstract fun setViewVisibility(visibility: Int)

    /**
     * Receives a zero-based position and the size of the full question list.
     */
    abstract fun updateProgress(currentQuestion: Int, questionsCount: Int)

    abstract fun setProgressVisible(visible: Boolean)

    /**
     * For non-NPS surveys the label is submit only on the last page, and the button is enabled
     * only when the question at this position has a non-blank answer. On the last NPS page it
     * shows a rating label or, with no store rating or surveys disabled in prefs, hides the button
     * and hands the survey to the activity right away. Other NPS pages show next on the first page
     * and an enabled submit after it.
     */
    open fun updateButtonForPosition(position: Int, surveyData: Survey) {
        val localSubmitButton = submitButton ?: return
        updateProgress(position, surveyData.questions.size)
        if (!surveyData.isNpsSurvey) {
            // With a single page, item 0 is both first and last; this branch wins, so the label
            // reads next.
            if (isFirstPage) { // this is the first question
                localSubmitButton.setText(R.string.instabug_str_survey_next)
            } else if (isLastPage) { // this is the last question
                localSubmitButton.setText(R.string.instabug_str_action_submit)
            } else { // any question between the first and the last
                localSubmitButton.setText(R.string.instabug_str_survey_next)
            }
            // if there's no answer, disable the navigation button
            val answer = surveyData.questions[position].answer
            // The trim drops every character up to and including a space, so an answer of only
            // spaces or control characters counts as empty and disables the button.
            if (answer == null || answer.trim { it <= ' ' }.isEmpty()) {
                setSubmitEnabled(false)
            } else {
                setSubmitEnabled(true)
            }
        } else {
            if (isLastPage) {
                val showAppStoreRatingIfEligible = survey != null && submitButton != null && callback != null
                if (showAppStoreRatingIfEligible) {
                    dismissKeyboard()
                    val finalSubmitButton = submitButton
                    if (finalSubmitButton != null) {
                        if (survey!!.hasAppStoreRating() && SurveyPrefs.isSurveyEnabled()) {
                            val ratingText = survey!!.appStoreRatingLabel
                            // A survey without its own rating label falls back to the default
                            // rate-us string.
                            if (ratingText == null) {
                                finalSubmitButton.setText(R.string.surveys_nps_btn_rate_us)
                            } else {
                                finalSubmitButton.text = ratingText
                            }
                        } else {
                            finalSubmitButton.visibility = View.GONE
                            val finalCallback = callback
                            if (finalCallback != null) {
                                (finalCallback as SurveyActivity).O(survey)
                            }
                        }
                    }
                }
            } else {
                if (isFirstPage) {
                    localSubmitButton.setText(R.string.instabug_str_survey_next)
                } else {
                    localSubmitButton.visibility = View.VISIBLE
                    localSubmitButton.setText(R.string.instabug_str_action_submit)
                    setSubmitEnabled(true)
                }
            }
        }
    }

    /**
     * Only has an effect in branching mode: submits when the current question's stored answer is
     * non-blank.
     */
    fun checkTextAnswer() {
        if (branchingManager != null) {
            val answer = branchingManager!!.currentQuestion?.answer
            if (answer != null && !answer.trim { it <= ' ' }.isEmpty()) {
                submitCurrentAnswer()
            }
        }
    }

    /**
     * Posts a zf_2 built from this fragment, the position and 10, to run after 100 ms; without a
     * pager nothing is posted.
     */
    fun scrollPagerTo(position: Int) {
        val localViewPager = questionPager ?: return

        localViewPager.postDelayed(zf_2(this, position, 10), 100)
    }

    /**
     * A host that is not a SurveyActivity leaves callback null, which makes goBack and
     * finishSurvey do nothing. The cast can fail only if SurveyActivity is not a SurveyCallback,
     * and that failure is rethrown as a RuntimeException.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity is SurveyActivity) {
            try {
                callback = activity as SurveyCallback
            } catch (e: Exception) {
                throw RuntimeException("Must implement SurveyActivityCallback ")
            }
        }

    }

    /**
     * In branching mode the manager is asked to navigateBack, and a false result passes the survey
     * to the activity's L. In pager mode the first page also calls L. A paged NPS survey steps
     * back two pages when the adapter has more than two, otherwise one. Every other survey calls x
     * on the pager.
     */
    fun goBack() {
        val localSurvey = survey
        val finalCallback = callback

        if (localSurvey == null || finalCallback == null) return

        if (isBranchingActive && branchingManager != null) {
            val backNavigationResult = branchingManager!!.navigateBack()
            if (!backNavigationResult) {
                (finalCallback as SurveyActivity).L(localSurvey)
            }

            return
        }

        if (questionPager == null) return

        if (isFirstPage) {
            (finalCallback as SurveyActivity).L(localSurvey)
        } else {
            if (localSurvey.isNpsSurvey && localSurvey.isPaged) {
                if (questionPager!!.adapter != null) {
                    // Example: an NPS pager with 3 pages on item 2 moves to item 0; with 2 pages
                    // on item 1 it moves to item 0.
                    questionPager!!.currentItem = if (questionPager!!.adapter!!.count > 2) questionPager!!.currentItem - 2 else questionPager!!.currentItem - 1
                }
            } else {
                questionPager!!.x()
            }
        }
    }

    final override

    // --- Lifecycle --- //

    fun onCreate(savedInstanceState: Bundle?) {
        // prepareState runs before the arguments are read. A SurveyStateFragment is stored only
        // when a survey arrived; without one, stateFragment stays unset and onViewCreated skips
        // all setup.
        super.onCreate(savedInstanceState)
        prepareState()
        // handling survey
        if (arguments != null) {
            survey = arguments!!.getSerializable("survey") as Survey?
            shouldShowKeyboard = arguments!!.getBoolean("should_show_keyboard")
        }

        val localSurvey = survey
        if (localSurvey != null) {
            val presenter = SurveyStateFragment(this)
            presenter.survey = localSurvey
            stateFragment = presenter
        }
    }

    /**
     * Branching path: the answer is the fragmentTag of the fragment in the container, and a blank
     * value keeps the user on the question. A non-blank answer is stored and the keyboard hidden.
     * The manager then gives the next id via getAnswerValue and resolves it with findNextQuestion.
     * The result is shown with flags (true, true); with no next question, the finish callback's
     * target finishes the survey.
     */
    fun submitCurrentAnswer() {
        val localSurvey = survey ?: return

        if (isBranchingActive && branchingManager != null) {
            val currentQuestion = branchingManager!!.currentQuestion ?: return

            var answer: String? = null
            val surveyQuestionFragment = childFragmentManager.findFragmentById(R.id.instabug_branching_question_container)
            if (surveyQuestionFragment is SurveyQuestionFragment<*>) {
                answer = (surveyQuestionFragment as SurveyQuestionFragment<*>).fragmentTag
            }

            if (answer == null || answer.trim { it <= ' ' }.isEmpty()) return

            currentQuestion.setAnswer(answer)
            val currentActivity = activity
            if (currentActivity != null) {
                ScreenUtils.hideKeyboard(currentActivity)
            }

            val currentQuestionForLog = branchingManager!!.currentQuestion
            if (currentQuestionForLog == null) {
                CoreUtils.logSurveysError("Cannot navigate - no current question")
                return
            }
            val nextQuestionId = branchingManager!!.getAnswerValue(currentQuestionForLog)
            // The type-to-label mapping only feeds the log; an unknown type logs an empty label.
            CrashReportHub.logSurveyNavigation("Question " + currentQuestionForLog.id + " (type=" + (when (currentQuestionForLog.type) {
                        0 -> "Textfield"
                        1 -> "MCQ"
                        2 -> "StarRating"
                        3 -> "NPS"
                        4 -> "AppStoreRating"
                        5 -> "Alert"
                        else -> ""
                    }) + ") -> next_question_id=" + nextQuestionId
            )

            val nextQuestion = branchingManager!!.findNextQuestion(currentQuestionForLog, nextQuestionId)

            if (nextQuestion != null) {
                branchingManager!!.showQuestion(nextQuestion, true, true)
            } else {
                ((branchingManager!!.finishCallback as TaggedDelegate).target as BaseSurveyFragment).finishSurvey()
            }

            return
        }

        val localPagerAdapter = pagerAdapter
        val localQuestionPager = questionPager
        if (localPagerAdapter == null || localQuestionPager == null) return

        // get the answer
        val currentItem = localQuestionPager.currentItem
        // Looked up by the pager's current item; null when no view is recorded for that page.
        val currentFragment = localPagerAdapter.viewsByPosition[currentItem] as z_2?
        var answer: String? = null

        // On the last page with a store rating, a RATE result carrying the current time in seconds
        // and the survey id is added to the session results. A redirect event is sent and the
        // store page opened before the survey goes to the activity. On earlier pages the pager is
        // re-posted to the current item and a RunnableDispatcher built with 8 runs after 300 ms.
        if (localSurvey.isNpsSurvey) {
            val finalCallback = callback ?: return
            if (isLastPage) {
                if (localSurvey.hasAppStoreRating()) {
                    val surveyState = localSurvey.state
                    val sessionCacheManager = surveyState.session
                    val result = SurveyResult(SurveyAction.RATE, TimeUtils.currentTimeSeconds(), surveyState.surveyId)
                    sessionCacheManager.results.add(result)

                    // With no app context the method returns after the RATE result was recorded
                    // but before the survey is handed to the activity.
                    if (ValueHolder.getAppContext() == null) return
                    CursorUtil.send("Belmetor.willRedirectToStore", RedirectEvent(TimeUtils.currentTimeMillis()))
                    SurveyUiUtils.openPlayStore(ValueHolder.getAppContext())
                }

                (finalCallback as SurveyActivity).O(localSurvey)
            } else {
                scrollPagerTo(currentItem)
                localQuestionPager.postDelayed(RunnableDispatcher(this, 8), 300)
            }

            return  // the rest of the method is only used on non-nps surveys
        } else if (currentFragment != null) {
            answer = (currentFragment as SurveyQuestionFragment<*>).fragmentTag
        }

        // mark the answer
        if (answer != null) {
            scrollPagerTo(currentItem + 1)
            localQuestionPager.postDelayed(RunnableDispatcher(localQuestionPager, 7), 300)
        } else {
            if (callback != null && localSurvey.isNpsSurvey) {
                setViewVisibility(View.INVISIBLE)
                dismissKeyboard()
                (callback as SurveyActivity).O(localSurvey)
            } else if (!localSurvey.isOptional) {
                return
            }
        }

        if (survey == null || survey!!.questions == null) return

        // The answer is written back only for non-optional surveys and only when the index falls
        // within the question list.
        if (!localSurvey.isOptional && localSurvey.questions.size > currentItem)
            localSurvey.questions[currentItem].setAnswer(answer)

        // check if question was last question. if so , submit
        if (answer != null && currentItem >= localPagerAdapter.pageCount - 1) finishSurvey()
    }

    /**
     * Needs a survey, an activity and a callback. In branching mode the current question and every
     * visited id are kept, and any other question that still holds an answer has it cleared and
     * answeredAt set to 0. Example: questions 1, 2 and 3, visited {1}, current 3 and an answered
     * question 2 mean question 2 is cleared. Then the keyboard is hidden, the view made invisible
     * and the survey handed to the activity's O.
     */
    fun finishSurvey() {
        val localSurvey = survey ?: return
        val currentActivity = activity ?: return

        if (callback != null) {
            if (isBranchingActive && branchingManager != null) {
                val currentQuestion = branchingManager!!.currentQuestion
                val answeredQuestionIds: MutableSet<Long> = HashSet()

                if (currentQuestion != null) {
                    answeredQuestionIds.add(currentQuestion.id)
                }

                answeredQuestionIds.addAll(branchingManager!!.visitedQuestionIds as ArrayDeque<Long>)

                val finalAnsweredQuestionIds = answeredQuestionIds

                val questions = branchingManager!!.survey.questions
                val skippedQuestions: MutableList<SurveyQuestion> = ArrayList()
                for (question in questions) {
                    if (!finalAnsweredQuestionIds.contains(question.id)) {
                        if (question.answer != null) {
                            skippedQuestions.add(question)
                        }
                    }
                }

                for (skippedQuestion in skippedQuestions) {
                    CrashReportHub.logSurveyNavigation("Clearing skipped answer for question " + skippedQuestion.id)
                    skippedQuestion.answer = null
                    skippedQuestion.answeredAt = 0
                }
            }

            ScreenUtils.hideKeyboard(currentActivity)
            setViewVisibility(View.INVISIBLE)
            dismissKeyboard()
            (callback as SurveyActivity).O(localSurvey)
        }
    }

    /**
     * False without a manager; otherwise the manager's branchingEnabled LazyValue is read and cast
     * to Boolean.
     */
    val isBranchingActive: Boolean
        get() = if (branchingManager == null) {
            false
        } else (branchingManager!!.branchingEnabled as LazyValue).getValue() as Boolean

    /**
     * False when there is no pager.
     */
    val isFirstPage: Boolean
        get() {
            if (questionPager != null) {
                return questionPager!!.currentItem == 0
            }
            return false
        }

    /**
     * Dropping the callback stops later clicks from reaching an activity that is no longer
     * attached.
     */
    final override fun onDetach() {
        callback = null
        super.onDetach()
    }

    /**
     * True only with both a pager and an adapter, when the current item is pageCount minus one.
     */
    val isLastPage: Boolean
        get() = questionPager != null && pagerAdapter != null && questionPager!!.currentItem == pagerAdapter!!.pageCount - 1

    /**
     * Re-posts the scroll to the page the pager is already on each time the fragment resumes.
     */
    final override fun onResume() {
        super.onResume()
        val localQuestionPager = questionPager ?: return

        scrollPagerTo(localQuestionPager.currentItem)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURRENT_QUESTION_POSITION, currentQuestionPosition)
    }

    /**
     * Only INVISIBLE views are made visible again; a pager set to GONE in branching mode stays
     * hidden.
     */
    final override fun onStart() {
        super.onStart()

        if (submitButton != null && submitButton!!.visibility == View.INVISIBLE) {
            submitButton!!.visibility = View.VISIBLE
        }
        if (questionPager != null && questionPager!!.visibility == View.INVISIBLE) {
            questionPager!!.visibility = View.VISIBLE
        }
    }

    abstract fun dismissKeyboard()

    /**
     * Runs in three stages: style the submit button, set up branching or pager mode, then restore
     * the position and submit state. Setup works on the fragment held by the state holder, not
     * directly on this instance.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.isFocusableInTouchMode = true

        val presenter = stateFragment as SurveyStateFragment?

        if (presenter != null && presenter.fragmentRef?.get() != null) {
            val currentFragment = presenter.fragmentRef?.get()

            // With WHITE_LABELING enabled the screen is only marked shown. Otherwise the layout is
            // applied too, and the button gets a bottom margin.
            val instabugFeatureStatus = CoreUtils.getFeatureState("WHITE_LABELING")

            if (instabugFeatureStatus == FeatureStatus.ENABLED) {
                CoreHelper.getInstance()
                FeatureConfig.getInstance()
                EventSender.markShown(currentFragment!!.screen)
            } else {
                val localSubmitButton = currentFragment?.submitButton
                if (localSubmitButton != null) {
                    EventSender.markShown(currentFragment!!.screen)
                    EventSender.applyLayout(currentFragment!!.screen)
                    val layoutParams = localSubmitButton.layoutParams as LinearLayout.LayoutParams
                    // The margin is 8 scaled by xdpi over the default density of 160. Example: an
                    // xdpi of 320 gives round(8 * 2.0) = 16 pixels.
                    layoutParams.bottomMargin = Math.round(8 * (currentFragment!!.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT).toFloat())
                    localSubmitButton.requestLayout()
                }
            }
        }

        // sets up either the branching container or the question pager
        run setup@{
            val finalFragment: BaseSurveyFragment = presenter?.fragmentRef?.get() ?: return@setup
            val finalSurvey = presenter.survey

            val localSubmitButton = finalFragment.submitButton ?: return@setup

            // The first question with non-empty optionsAnswers, a non-empty branching list or a
            // nextQuestionId creates the manager, with BranchingTask(fragment, 9) and
            // TaggedDelegate(fragment, 18). No match sets it to null, and a missing survey or
            // question list leaves it unchanged.
            run {
                val localSurvey = finalFragment.survey
                if (localSurvey != null && localSurvey.questions != null) {
                    for (question in localSurvey.questions) {
                        if (!question.optionsAnswers.isNullOrEmpty() ||
                                !question.branching.isNullOrEmpty() ||
                                question.nextQuestionId != null
                        ) {
                            finalFragment.branchingManager = CrashReportHub(localSurvey, BranchingTask(finalFragment, 9), TaggedDelegate(finalFragment, 18))
                            return@run
                        }
                    }
                    finalFragment.branchingManager = null
                }
            }

            // Branching mode needs the container. The pager is set to GONE, the subclass views
            // hidden and the button labeled next and disabled until an answer arrives. An empty
            // question list ends the survey at once; otherwise the first question is shown with
            // flags (true, false).
            if (finalFragment.isBranchingActive) {
                val localQuestionPager = finalFragment.questionPager
                val localBranchingContainer = finalFragment.branchingContainer

                if (localBranchingContainer == null) return@setup

                if (localQuestionPager != null) {
                    localQuestionPager.visibility = View.GONE
                }

                localBranchingContainer.visibility = View.VISIBLE

                finalFragment.setViewVisibility(View.GONE)
                localSubmitButton.setText(R.string.instabug_str_survey_next)
                finalFragment.setSubmitEnabled(false)

                if (finalFragment.branchingManager != null) {
                    val survey = finalFragment.branchingManager!!.survey
                    if (survey.questions.isEmpty()) {
                        CoreUtils.logSurveysError("Survey has no questions, ending immediately")
                        ((finalFragment.branchingManager!!.finishCallback as TaggedDelegate).target as BaseSurveyFragment).finishSurvey()
                        return@setup
                    }

                    val firstQuestion = survey.questions[0]
                    CrashReportHub.logSurveyNavigation("Starting survey with question " + firstQuestion.id)
                    finalFragment.branchingManager!!.showQuestion(firstQuestion, true, false)
                }
            } else {
                val localQuestionPager = finalFragment.questionPager
                if (localQuestionPager == null) return@setup

                // One page per question, skipping disabled questions in NPS surveys. The height
                // flag uses the raw question index, so it is true only for question 0, plus type-0
                // questions when the survey type is 2.
                val fragments = ArrayList<z_2>()
                for (i in 0 until finalSurvey!!.questions.size) {
                    val q = finalSurvey.questions[i]
                    if (finalSurvey.isNpsSurvey && !q.isEnabled) continue
                    if (q.type == 3) {
                        finalFragment.setViewVisibility(View.GONE)
                        val shouldChangeContainerHeight = i == 0
                        val npsSurveyFragment = NpsSurveyFragment()
                        val args = Bundle()
                        args.putBoolean("should_change_container_height", shouldChangeContainerHeight)
                        args.putSerializable("question", q)
                        npsSurveyFragment.arguments = args
                        npsSurveyFragment.surveyFragment = finalFragment
                        fragments.add(npsSurveyFragment)
                    } else {
                        var shouldChangeContainerHeight = i == 0
                        if (finalSurvey.questions[i].type == 0) {
                            shouldChangeContainerHeight = finalSurvey.type == 2 || shouldChangeContainerHeight
                        }
                        fragments.add(finalFragment.createQuestionFragment(finalSurvey.questions[i], shouldChangeContainerHeight, false))
                    }
                }
                // NPS surveys get an extra NpsQuestionFragment for question 0 as the last page.
                // Example: questions [NPS, text] give three pages, which matches the two-page step
                // back in goBack.
                if (finalSurvey.isNpsSurvey) {
                    val npsQuestionFragment = NpsQuestionFragment()
                    val args = Bundle()
                    args.putSerializable("question", finalSurvey.questions[0] as Serializable)
                    npsQuestionFragment.arguments = args
                    npsQuestionFragment.surveyFragment = finalFragment
                    fragments.add(npsQuestionFragment)
                }
                finalFragment.fragments = fragments

                finalFragment.pagerAdapter = PageAdapter(finalFragment.childFragmentManager, fragments)
                val finalPagerAdapter = finalFragment.pagerAdapter!!

                // Passes a SurveyPageSelectedListener for this fragment to b.
                localQuestionPager.b(SurveyPageSelectedListener(finalFragment))

                localQuestionPager.offscreenPageLimit = 0

                localQuestionPager.adapter = finalPagerAdapter

                finalFragment.currentQuestionPosition = 0

                // The label, progress and a second listener are set up only for more than one page
                // and a survey type other than 2; otherwise the subclass views are hidden. The
                // position is 0 here, so an NPS survey reads submit only when it has exactly two
                // pages.
                if (finalPagerAdapter.pageCount > 1 && finalSurvey.type != 2) {
                    if (finalFragment.survey != null && finalFragment.survey!!.isNpsSurvey) { // if the last page is NPS
                        if (finalFragment.currentQuestionPosition == finalPagerAdapter.pageCount - 2) {
                            localSubmitButton.setText(R.string.instabug_str_action_submit)
                        } else {
                            localSubmitButton.setText(R.string.instabug_str_survey_next)
                        }
                    } else {
                        localSubmitButton.setText(R.string.instabug_str_survey_next)
                    }
                    finalFragment.updateProgress(0, finalSurvey.questions.size)
                    localQuestionPager.b(SurveyPageChangeListener(finalFragment, finalSurvey))
                } else {
                    finalFragment.setViewVisibility(View.GONE)
                }

                // Enabled for survey type 2, or when the first question already holds a non-empty
                // answer; unlike elsewhere, this check does not trim.
                finalFragment.setSubmitEnabled(finalSurvey.type == 2 || !finalSurvey.questions[0].answer.isNullOrEmpty())
            }
        }

        val questionPager = questionPager

        // Restore stage: runs only with a survey, a state holder and a pager, which is true in
        // branching mode too, since the pager is hidden but still bound.
        if (survey == null || stateFragment == null || questionPager == null) return

        // if there's a saved state, restore the position from it, otherwise, use the pager item
        if (savedInstanceState != null) {
            // A stored -1 keeps the current state; otherwise the saved position is restored and
            // SurveyStateFragment.hasQuestionText decides whether submit is enabled.
            if (savedInstanceState.getInt(CURRENT_QUESTION_POSITION) != -1) {
                currentQuestionPosition = savedInstanceState.getInt(CURRENT_QUESTION_POSITION)
                setSubmitEnabled(SurveyStateFragment.hasQuestionText(currentQuestionPosition, survey!!))
            }
        } else {
            currentQuestionPosition = questionPager.currentItem
            setSubmitEnabled(SurveyStateFragment.hasQuestionText(currentQuestionPosition, survey!!))
        }


    }

    final override

    /**
     * Submit goes straight to submitCurrentAnswer. Close goes to goBack at most once per second,
     * timed with elapsedRealtime so wall-clock changes cannot affect the check.
     */
    fun onClick(view: View) {
        val id = view.id

        if (id == R.id.instabug_btn_submit) {
            submitCurrentAnswer()
        } else if (id == R.id.instabug_ic_survey_close) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }

            lastClickTime = SystemClock.elapsedRealtime()

            goBack()
        }
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores currentQuestionPosition and
         * onViewCreated reads it back.
         */
        private const val CURRENT_QUESTION_POSITION = "CURRENT_QUESTION_POSITION"
    }
}
