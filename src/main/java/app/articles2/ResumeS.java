package app.articles2;

import app.article2.ArticleDetail;
import app.continuation2.CoroutineContinuation;
import app.wrap.ValueFactory;

/**
 * Resume state for ArticleRepository.fetchArticleDetailById, which takes the continuation as its
 * first argument rather than its last.
 */
public final class ResumeS extends CoroutineContinuation {
   /**
    * id, detail, valueFactory and refresh are left for the repository method; this class never
    * uses them.
    */
   public String id;
   public ArticleDetail detail;
   public ValueFactory valueFactory;
   public boolean refresh;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeS(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchArticleDetailById(this, null, false);
   }
}
