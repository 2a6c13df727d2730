package app.articles2;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for ArticleRepository.getArticleDetailByDeeplinkOrThrow, re-entered with itself as
 * continuation after each completed wait.
 */
public final class ResumeG extends CoroutineContinuation {
   /**
    * savedRepository is separate from the final repository and is never set in this class.
    */
   public ArticleRepository savedRepository;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeG(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.getArticleDetailByDeeplinkOrThrow(this.repository, null, this);
   }
}
