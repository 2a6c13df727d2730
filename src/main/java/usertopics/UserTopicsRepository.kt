package usertopics

/**
 * Written from its caller (ads.topics.TopicsAdsManager, which keeps one and reads nothing of it):
 * the reader's followed topics.
 */
interface UserTopicsRepository
