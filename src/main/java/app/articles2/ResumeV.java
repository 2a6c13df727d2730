package app.articles2;

import app.continuation2.CoroutineContinuation;

import java.util.ArrayList;

/**
 * Resume state for ArticleRepository.loadCachedArticles, re-entered with the stored repository and
 * itself after each completed wait.
 */
public final class ResumeV extends CoroutineContinuation {
   /**
    * Only the repository method uses this list; this class never sets it.
    */
   public ArrayList articles;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeV(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.loadCachedArticles(this.repository, null, this);
   }
}
