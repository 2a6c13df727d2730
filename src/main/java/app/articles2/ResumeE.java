package app.articles2;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for ArticleRepository.fetchArticlesByUrls, re-entered on the stored repository each
 * time the awaited call completes.
 */
public final class ResumeE extends CoroutineContinuation {
   /**
    * Both longs are left for the repository method to keep; nothing here uses them.
    */
   public long startTime;
   public long endTime;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeE(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchArticlesByUrls(null, this);
   }
}
