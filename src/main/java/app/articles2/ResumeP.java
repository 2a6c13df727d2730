package app.articles2;

import app.continuation2.CoroutineContinuation;

import java.util.List;

/**
 * Resume state for ArticleRepository.fetchArticlesMerged; each resume calls that instance method
 * on the stored repository, with false and itself as the last arguments.
 */
public final class ResumeP extends CoroutineContinuation {
   /**
    * ids, cached, missing, fetched, merged, currentId, error, failed and forceRefresh are written
    * and read only by the repository method, never by this class.
    */
   public List ids;
   public List cached;
   public List missing;
   public List fetched;
   public List merged;
   public String currentId;
   public Exception error;
   public List failed;
   public boolean forceRefresh;
   public Object result;
   public int label;
   public final ArticleRepository repository;

   public ResumeP(ArticleRepository repository, CoroutineContinuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks that the call resumes with this continuation
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchArticlesMerged(null, false, this);
   }
}
