package unnamed;

/**
 * Module of the consent SDK's events repository.
 */
public final class EventsModule {
    public final EventSource eventsRepository;

    public EventsModule(EventSource eventsRepository) {
        this.eventsRepository = eventsRepository;
    }
}
