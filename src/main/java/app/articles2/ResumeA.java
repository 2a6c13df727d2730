/*
 * Keeps the resume state for ArticleRepository.fetchArticlesFromCp2 and, when resumed, re-enters
 * that method with itself as the continuation.
 */
package app.articles2;

import app.continuation2.CoroutineContinuation;

public final class ResumeA extends CoroutineContinuation {
   /**
    * startTime and endTime belong to the repository method; this class never sets or reads them.
    */
   public long startTime;
   public long endTime;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeA(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.fetchArticlesFromCp2(this.repository, null, this);
   }
}
