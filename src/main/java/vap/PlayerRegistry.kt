package vap

// The live players by view id, until each is disposed.
class PlayerRegistry : HashMap<Int, VapPlayerHandler>() {
  companion object { val instance = PlayerRegistry() }
}
