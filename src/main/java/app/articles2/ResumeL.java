package app.articles2;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for ArticleRepository.getArticleDetailByIdOrThrow, re-entered with the stored
 * repository and itself after each wait.
 */
public final class ResumeL extends CoroutineContinuation {
   /**
    * Left to the repository method; this class neither sets nor reads it.
    */
   public ArticleRepository savedRepository;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeL(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.getArticleDetailByIdOrThrow(this.repository, null, this);
   }
}
