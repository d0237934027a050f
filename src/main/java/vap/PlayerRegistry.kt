package vap

// Live players by view id.
class PlayerRegistry : HashMap<Int, VapPlayerHandler>() {
  /**
   * One map per process; a reused view id replaces the handler.
   */
  companion object { val instance = PlayerRegistry() }
}
