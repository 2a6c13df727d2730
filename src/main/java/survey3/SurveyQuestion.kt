/*
 * Models one survey question and converts it to and from JSON text. fromJsonArray builds each
 * question from an array element through fromJson, and toJsonArray reverses this through toJson.
 * Option choices and branches are written only when non-empty, and next_question_id only when set.
 * Reading applies only the keys that are present, so missing keys keep earlier values.
 */
package survey3

import ai.belmetor.library.util.TimeUtils
import android.text.TextUtils
import serialization.JsonSerializable
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

internal class SurveyQuestion : JsonSerializable, Serializable {

    var id = 0L
    var title: String? = null
    var type = 0
    var options: ArrayList<String>? = null

    // Default answer is nullable
    private var answer: String? = null
    /**
     * Seconds value from TimeUtils.currentTimeSeconds; stays 0 until a non-empty answer is set or
     * answered_at is read.
     */
    var answeredAt: Long = 0L
    var enabled: Boolean = false
    var optionsAnswers: ArrayList<MCQOption>? = null
    var branching: ArrayList<BranchOption>? = null
    /**
     * Null means the key is left out of the toJson output.
     */
    var nextQuestionId: Long? = null


    companion object {
        @JvmStatic
        fun fromJsonArray(array: JSONArray?): ArrayList<SurveyQuestion> {
            val surveyQuestions = ArrayList<SurveyQuestion>()
            if (array == null) return surveyQuestions
            for (i in 0 until array.length()) {
                val surveyQuestion = SurveyQuestion()
                // Defaults used when an element lacks id, enabled or type are -1, true and -1,
                // which differ from a freshly built question's 0, false and 0.
                surveyQuestion.id = -1L
                surveyQuestion.enabled = true
                surveyQuestion.type = -1
                // getJSONObject throws JSONException if an element is not an object.
                surveyQuestion.fromJson(array.getJSONObject(i).toString())
                surveyQuestions.add(surveyQuestion)
            }
            return surveyQuestions
        }

        @JvmStatic
        fun toJsonArray(surveyQuestions: ArrayList<SurveyQuestion>?): JSONArray {
            val jsonArray = JSONArray()
            if (surveyQuestions == null) return jsonArray
            for (surveyQuestion in surveyQuestions) {
                jsonArray.put(JSONObject(surveyQuestion.toJson()))
            }
            return jsonArray
        }
    }

    fun setAnswer(answer: String?) {
        this.answer = answer
        // Only a non-empty answer stamps answeredAt; null or empty replaces the answer but keeps
        // the old time.
        if (answer != null && !TextUtils.isEmpty(answer)) {
            answeredAt = TimeUtils.currentTimeSeconds()
        }
    }

    override fun toJson(): String {
        val jsonObject = JSONObject()
        // A null options list is written as an empty array and a null answer as an empty string,
        // so reading back gives an empty list and an empty answer.
        jsonObject.put("id", id)
            .put("title", title)
            .put("type", type)
            .put("options", if (options != null) JSONArray(options!!) else JSONArray())
            .put("answer", answer ?: "")
            .put("answered_at", answeredAt)
            .put("enabled", enabled)

        optionsAnswers?.let { options ->
            if (options.isNotEmpty()) {
                val optionsAnswersJson = JSONArray()
                options.forEach { option ->
                    val obj=JSONObject()
                    obj.put("text", option.text)
                    obj.put("next_question_id",option.nextQuestionId)
                    optionsAnswersJson.put(
                        JSONObject(obj.toString())
                    )
                }
                jsonObject.put("options_answers", optionsAnswersJson)
            }
        }

        branching?.let { branches ->
            if (branches.isNotEmpty()) {
                val branchingJson = JSONArray()
                branches.forEach { branch ->
                    val obj=JSONObject()
                    obj.put("value", branch.value)
                    obj.put("next_question_id", branch.nextQuestionId)
                    branchingJson.put(JSONObject(obj.toString()))
                }
                jsonObject.put("branching", branchingJson)
            }
        }

        nextQuestionId?.let {
            jsonObject.put("next_question_id", it)
        }

        return jsonObject.toString()
    }

    override fun fromJson(jsonString: String?) {
        // A null string fails the !! with NullPointerException. Absent top-level keys leave fields
        // unchanged, while missing nested keys such as text, value and next_question_id throw
        // JSONException.
        val jsonObject = JSONObject(jsonString!!)
        if (jsonObject.has("id")) {
            id = jsonObject.getLong("id")
        }
        if (jsonObject.has("title")) {
            title = jsonObject.getString("title")
        }
        if (jsonObject.has("type")) {
            type = jsonObject.getInt("type")
        }
        if (jsonObject.has("options_answers")) {
            val array = jsonObject.getJSONArray("options_answers")
            val options = ArrayList<MCQOption>()
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i).toString()

                val option=JSONObject(obj)
                val text = option.getString("text")
                val next = option.getLong("next_question_id")

                options.add(MCQOption(text, next))
            }
            optionsAnswers = options
        }
        if (jsonObject.has("options")) {
            val array = jsonObject.getJSONArray("options")
            val options = ArrayList<String>()
            for (i in 0 until array.length()) {
                // Each element is stored through toString, so numbers become strings; for example,
                // 3 becomes "3".
                options.add(array[i].toString())
            }
            this.options = options
        }
        if (jsonObject.has("branching")) {
            val array = jsonObject.getJSONArray("branching")
            val branches = ArrayList<BranchOption>()
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i).toString()
                val option=JSONObject(obj)
                // Branch values must be integers; getInt coerces numeric strings and fails
                // otherwise.
                val value = option.getInt("value")
                val next = option.getLong("next_question_id")
                branches.add(BranchOption(value, next))
            }
            branching = branches
        }
        if (jsonObject.has("next_question_id")) {
            nextQuestionId = jsonObject.getLong("next_question_id")
        }
        // Because answer is applied before answered_at, a stored answered_at replaces the time
        // that setAnswer just stamped. Without that key, a non-empty answer takes the parse time.
        if (jsonObject.has("answer")) {
            setAnswer(jsonObject.getString("answer"))
        }
        if (jsonObject.has("answered_at")) {
            answeredAt = jsonObject.getLong("answered_at")
        }
        if (jsonObject.has("enabled")) {
            enabled = jsonObject.getBoolean("enabled")
        }
    }
}
