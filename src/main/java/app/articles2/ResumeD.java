package app.articles2;

import app.article2.ArticleDetail;
import app.continuation2.CoroutineContinuation;

import com.priraro.liskov.core.model.articlebody.part.HostBodyPart;

/**
 * Resume state for ArticleRepository.withArticleBody; on resume it calls that instance method on
 * the stored repository and passes itself as the continuation.
 */
public final class ResumeD extends CoroutineContinuation {
   public ArticleDetail detail;
   public HostBodyPart hostBodyPart;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeD(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The incoming value is stored here first, because the repository call receives only this
      // object and not the value itself.
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return this.repository.withArticleBody(null, this);
   }
}
