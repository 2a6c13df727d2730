/*
 * Handles the outcome of two kinds of request, chosen by kind. Kind 0 covers the push notification
 * token request: a non-null response with code 200 emits TRUE to the h_2 target, and other codes
 * are logged. Any other kind turns a survey fetch reply into Survey objects and hands them to the
 * listener held by the ObserveBookmarksUseCase target. onParsed receives the successful payload
 * and onResult receives a Throwable; for surveys, both paths end at the same listener, with b for
 * the list and a for errors.
 */
package app.push;

import ai.belmetor.library.networkv2.RequestResponse;
import ai.belmetor.library.util.TimeUtils;

import app.api.RequestCallback;
import app.logging.AppendUtil;
import app.main.ObserveBookmarksUseCase;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.reactivex.internal.functions.h_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.SurveyPrefs;

import survey3.Survey;

public final class ResponseCallback implements RequestCallback {
    public final int kind;
    public final Object target;

    public ResponseCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.api.RequestCallback
    public final void onParsed(Object obj) {
        switch (this.kind) {
            case 0: {
                RequestResponse response = (RequestResponse) obj;
                // A null response is dropped without a log line or a call to the target.
                if (response != null) {
                    // This success line is logged for any non-null response, before the status
                    // code is checked.
                    android.support.v4.media.session.b_2.r("BELMETOR-BR",
                            "Sending push notification request Succeeded");
                    if (response.getResponseCode() == 200) {
                        ((h_2) this.target).y(Boolean.TRUE);
                    } else {
                        android.support.v4.media.session.b_2.s("BELMETOR-BR",
                                "sending push notification token got error with response code: "
                                + response.getResponseCode());
                    }
                }
                return;
            }
            default: {
                JSONObject object = (JSONObject) obj;
                ai.belmetor.survey.f_2 listener =
                        (ai.belmetor.survey.f_2) ((ObserveBookmarksUseCase) this.target).listener;
                try {
                    // The fetch time is stored before parsing, so it moves forward even when the
                    // body is null or malformed.
                    SurveyPrefs.setLastFetchTime(TimeUtils.currentTimeMillis());
                    if (object != null) {
                        // getJSONArray throws JSONException when published or paused is missing or
                        // is not an array; the catch reports that to the listener, and no surveys
                        // are delivered.
                        JSONArray published = object.getJSONArray("published");
                        ArrayList surveys = new ArrayList<>();
                        int i = 0;
                        for (int j = 0; j < published.length(); j++) {
                            JSONObject jsonObject = published.getJSONObject(j);
                            Survey survey = new Survey();
                            survey.fromJson(jsonObject == null ? jsonObject.toString()
                                    : JSONObjectInstrumentation.toString(jsonObject));
                            surveys.add(survey);
                        }
                        JSONArray paused = object.getJSONArray("paused");
                        ArrayList pausedSurveys = new ArrayList<>(paused.length());
                        // Paused entries are bare ids, so each becomes a Survey with only id set
                        // and paused set to true.
                        for (; i < paused.length(); i++) {
                            Survey survey = new Survey();
                            survey.id = paused.getLong(i);
                            survey.paused = true;
                            pausedSurveys.add(survey);
                        }
                        // Published surveys come first and paused ones after; for example, 2
                        // published and 1 paused give a 3-item list with the paused survey last.
                        surveys.addAll(pausedSurveys);
                        listener.b(surveys);
                    } else {
                        // A null body is reported as an error rather than delivered as an empty
                        // list.
                        listener.a(new NullPointerException("Json response is null"));
                    }
                } catch (JSONException e) {
                    listener.a(e);
                }
                return;
            }
        }
    }

    @Override // app.api.RequestCallback
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                // For kind 0, errors are only logged, and the h_2 target receives nothing.
                AppendUtil.logWithError("BELMETOR-BR", new StringBuilder("sending push notification token got error: "), th);
                return;
            default:
                // Survey fetch errors reach listener.a, the same method that parse failures go to.
                Throwable th2 = (Throwable) obj;
                ((ai.belmetor.survey.f_2) ((ObserveBookmarksUseCase) this.target).listener).a(th2);
                return;
        }
    }
}
