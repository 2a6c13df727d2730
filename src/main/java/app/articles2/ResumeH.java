package app.articles2;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for ArticleRepository.fetchArticleLinks; each resume re-enters that static method
 * with the stored repository and itself.
 */
public final class ResumeH extends CoroutineContinuation {
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeH(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The value is kept here because the call below receives only this object.
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.fetchArticleLinks(this.repository, null, this);
   }
}
