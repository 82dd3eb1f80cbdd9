/*
 * Runs the AraEssa client end to end against the service whose URL is the first argument, logging
 * in with the second and third. It builds a sample problem, then creates and checks a distance
 * matrix. It groups the clients both by group count and by maximum group size, routes the two
 * count-based groups, and prints each group's summary, the totals and an 80-column time-window
 * chart. Finally it creates a matrix from the routes, deletes the one named "exemplo" and checks
 * it again.
 */
package br.com.cyneto.araessa;

/**
 * Exemplo de uso do cliente: percorre as chamadas do servico e imprime cada resultado.
 * args: url login senha
 */
public class Exemplo {

	public static void main( String[] args ) throws Exception {
		AraEssa araEssa = new AraEssa( args[0] );
		System.out.println( "versao: " + araEssa.versao() );
		// Every call after this needs the login; in the tests a client that skips it gets an error
		// containing "passe inválido".
		araEssa.login( args[1], args[2] );
		System.out.println( "login feito" );
		System.out.println( "logging: " + araEssa.logging( "matriz,rotas", "FINE" ) );

		VO.Problema problema = problema();
		System.out.println( "criar matriz: " + araEssa.criarMatrizdeDistancias( problema, 1, 1 ) );
		System.out.println( "existe matriz: " + araEssa.existeMatrizdeDistancias( "exemplo" ) );

		// These groups are kept because they are the ones routed below.
		VO.Grupos grupos = araEssa.agruparNumProbsRoutes( problema, 2, 1, 1 );
		System.out.println( "agrupar em 2: " + grupos.json() );
		System.out.println( "agrupar de ate 3: " + araEssa.agruparTamProbsRoutes( problema, 3, 1, 1 ).json() );

		VO.Grupos rotas = araEssa.roterizarRoutes( grupos, 1, 1 );
		for( VO.Grupo g : rotas.grupos ) {
			System.out.println( "Grupo " + g.id + ":" );
			System.out.print( g.resumo.listar() );
		}
		System.out.println( "Total:" );
		System.out.print( rotas.resumo.listar() );
		System.out.print( araEssa.janelaTxt( rotas, 80 ) );

		System.out.println( "criar matriz dos grupos: " + araEssa.criarMatrizdeDistancias( rotas, 1, 1 ) );
		System.out.println( "apagar matriz: " + araEssa.apagarMatrizdeDistancias( "exemplo" ) );
		// After the delete this prints false.
		System.out.println( "existe matriz: " + araEssa.existeMatrizdeDistancias( "exemplo" ) );
		// sem isto as threads assincronas do cliente Jersey seguram o fim por um minuto
		System.exit( 0 );
	}

	/* Um cd em Sao Paulo, oito clientes em volta e dois veiculos */
	static VO.Problema problema() {
		// Each row is the x and y of one client, in the order that gives ids 101 to 108.
		double[][] pos = { {-46.60,-23.50}, {-46.55,-23.58}, {-46.70,-23.62}, {-46.75,-23.52},
							{-46.58,-23.66}, {-46.66,-23.45}, {-46.52,-23.53}, {-46.72,-23.57} };
		VO.Cliente[] clientes = new VO.Cliente[pos.length];
		for( int i = 0; i < pos.length; i++ ) {
			// Client i gets id 101+i, totals {100+10i, 0.25} and window 8+i to 12+i, so client 108
			// (i = 7) has {170, 0.25} and 15 to 19.
			clientes[i] = new VO.Cliente().id( 101L + i ).x( pos[i][0] ).y( pos[i][1] )
							.totais( new Double[] { 100d + 10 * i, 0.25 } )
							.jt( new VO.Jt().ini( 8d + i ).fim( 12d + i ) );
		}
		// The speed table runs 20 km/h up to 5 km and 40 km/h up to 20 km; "exemplo" is the matrix
		// name that main checks and deletes.
		VO.Params params = new VO.Params().titulo( "exemplo" ).matriz( "exemplo" )
							.cd( new VO.CD().id( 1L ).x( -46.63 ).y( -23.55 ) )
							.veloc( new VO.VelocMedia().i( 0 ).tb( new VO.Vm[] { new VO.Vm().d( 5d ).vm( 20d ), new VO.Vm().d( 20d ).vm( 40d ) } ) );
		return new VO.Problema().params( params ).clientes( clientes ).veiculos( new VO.Veiculo[] {
							new VO.Veiculo().id( "ABC1234" ).limites( new Double[] { 1000d, 8d } ),
							new VO.Veiculo().id( "XYZ9876" ).limites( new Double[] { 800d, 8d } ) } );
	}
}
