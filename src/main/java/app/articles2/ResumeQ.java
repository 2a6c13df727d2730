package app.articles2;

import app.continuation2.CoroutineContinuation;

import java.util.HashMap;

/**
 * Resume state for ArticleRepository.fetchArticleMapById, re-entered on the stored repository with
 * itself as continuation.
 */
public final class ResumeQ extends CoroutineContinuation {
   /**
    * The map is left for the repository method to fill and read; this class never touches it.
    */
   public HashMap articlesById;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeQ(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchArticleMapById(null, this);
   }
}
