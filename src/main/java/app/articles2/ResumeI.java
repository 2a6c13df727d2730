package app.articles2;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for ArticleRepository.getArticleBookmarkType, re-entered with itself as
 * continuation when the awaited work finishes.
 */
public final class ResumeI extends CoroutineContinuation {
   public ArticleRepository savedRepository;
   public String id;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeI(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The incoming value is saved on the object before the parameter is reused for the call's
      // return value.
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      result = ArticleRepository.getArticleBookmarkType(this.repository, null, this);
      return result;
   }
}
