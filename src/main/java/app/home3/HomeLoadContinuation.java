/*
 * Keeps the state of a suspended tryAutoPlayAudio call. text, audioSource and items hold values
 * across the suspension. On resume, invokeSuspend stores the result and calls the static method
 * again with four nulls and this object.
 */
package app.home3;

import app.audio.AudioSource;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeLoadContinuation extends ContinuationImpl {
    public String text;
    public AudioSource audioSource;
    public List items;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public HomeLoadContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.tryAutoPlayAudio(this.viewModel, null, null, null, null, this);
    }
}
