package app.articles2;

import app.continuation2.CoroutineContinuation;
import app.wrap.ValueFactory;

/**
 * Resume state for ArticleRepository.fetchArticlesWithErrorHandling, re-entered with itself as
 * continuation when the awaited call completes.
 */
public final class ResumeW extends CoroutineContinuation {
   /**
    * id and valueFactory belong to the repository method; nothing here reads them.
    */
   public String id;
   public ValueFactory valueFactory;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeW(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return ArticleRepository.fetchArticlesWithErrorHandling(this.repository, null, this);
   }
}
