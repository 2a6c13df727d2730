package app.articles2;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for ArticleRepository.convertToArticles, re-entered with itself as continuation
 * each time the awaited call completes.
 */
public final class ResumeN extends CoroutineContinuation {
   public ArticleRepository savedRepository;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeN(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored on the object because the call below receives only the continuation.
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.convertToArticles(this.repository, null, this);
   }
}
