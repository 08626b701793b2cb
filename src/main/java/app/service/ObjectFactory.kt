package app.service

/** Marks what the core API's fetchers are handed their service by. */
interface ObjectFactory
