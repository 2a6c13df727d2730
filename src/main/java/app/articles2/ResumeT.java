package app.articles2;

import app.article2.ArticleDetail;
import app.continuation2.CoroutineContinuation;
import app.wrap.ValueFactory;

/**
 * Resume state for ArticleRepository.fetchArticleDetailByDeeplink, re-entered on the stored
 * repository with itself as continuation.
 */
public final class ResumeT extends CoroutineContinuation {
   /**
    * deeplink, detail and valueFactory are set and read only by the repository method.
    */
   public String deeplink;
   public ArticleDetail detail;
   public ValueFactory valueFactory;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeT(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchArticleDetailByDeeplink(null, this);
   }
}
