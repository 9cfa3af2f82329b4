package adstate

/** Where an ad unit (or a group of them) is in its life: nothing yet, loading, ready to show, failed, or shown. */
enum class AdState { None, Loading, Ready, Failure, Shown }
