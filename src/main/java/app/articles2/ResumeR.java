package app.articles2;

import app.continuation2.CoroutineContinuation;

import java.util.ArrayList;

/**
 * Resume state for ArticleRepository.loadRelatedArticles; each resume re-enters with 0 as the
 * third argument and itself as the continuation.
 */
public final class ResumeR extends CoroutineContinuation {
   /**
    * Only the repository method uses this list; nothing here reads or sets it.
    */
   public ArrayList articles;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeR(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.loadRelatedArticles(this.repository, null, 0, this);
   }
}
