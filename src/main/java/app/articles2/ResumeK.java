package app.articles2;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for ArticleRepository.getArticleDetailById; on resume it re-enters with false as
 * the third argument and itself as the continuation.
 */
public final class ResumeK extends CoroutineContinuation {
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeK(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Kept here since the re-entered call sees only this object.
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.getArticleDetailById(this.repository, null, false, this);
   }
}
